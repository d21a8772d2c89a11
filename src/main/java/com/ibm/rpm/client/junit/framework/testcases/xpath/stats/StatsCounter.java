/*
 * Holds one shared set of counters for errors, simple properties and complex properties, plus a
 * nesting depth, all reached through the eagerly created instance. Changing the simple or complex
 * count also moves the total through the private helpers, so the total matches their sum until one
 * counter is reset alone.
 */
package com.ibm.rpm.client.junit.framework.testcases.xpath.stats;

public class StatsCounter {

    private static StatsCounter instance = new StatsCounter();
    private int errorCount = 0;
    private int simplePropertiesCount = 0;
    private int complexPropertiesCount = 0;
    private int totalPropertiesCount = 0;

    /**
     * Starts at 1, but resetDepth sets it to 0, so the value after a reset is one lower than on
     * first use.
     */
    private int depth = 1;

    private StatsCounter() {
    }

    public static StatsCounter getInstance() {
        return instance;
    }

    public int getErrorCount() {
        return errorCount;
    }

    public int getSimplePropertiesCount() {
        return simplePropertiesCount;
    }

    public int getComplexPropertiesCount() {
        return complexPropertiesCount;
    }

    public int getTotalPropertiesCount() {
        return totalPropertiesCount;
    }

    public int getCurrentDepth() {
        return depth;
    }

    public void incrementErrorCount() {
        errorCount++;
    }

    public void incrementSimplePropertiesCount() {
        simplePropertiesCount++;
        incrementTotalPropertiesCount();
    }

    public void incrementComplexPropertiesCount() {
        complexPropertiesCount++;
        incrementTotalPropertiesCount();
    }

    public void decrementComplexPropertiesCount() {
        complexPropertiesCount--;
        decrementTotalPropertiesCount();
    }

    private void incrementTotalPropertiesCount() {
        totalPropertiesCount++;
    }

    private void decrementTotalPropertiesCount() {
        totalPropertiesCount--;
    }

    /**
     * Post-increment returns the depth before the change, so with depth 1 it returns 1 and leaves
     * 2.
     */
    public int incrementDepth() {
        return depth++;
    }


    public int decrementDepth() {
        return depth--;
    }

    /**
     * Only the simple count is cleared and the total keeps its value, so afterwards total no
     * longer equals simple plus complex.
     */
    public void resetSimplePropertiesCounter() {
        simplePropertiesCount = 0;
    }

    public void resetComplexPropertiesCounter() {
        complexPropertiesCount = 0;
    }

    public void resetTotalPropertiesCounter() {
        totalPropertiesCount = 0;
    }

    public void resetErrorCounter() {
        errorCount = 0;
    }

    public void resetDepth() {
        depth = 0;
    }
}
