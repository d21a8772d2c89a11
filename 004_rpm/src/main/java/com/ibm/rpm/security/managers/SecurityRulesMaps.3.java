package com.ibm.rpm.security.managers;

import java.util.Iterator;
import java.util.TreeMap;

// Holds the lookup tables for security rules, keyed by attribute index,
// and the routine that applies those rules to a clearance array.
public class SecurityRulesMaps {

    private static TreeMap securityGroupRules = new TreeMap();

    private static TreeMap securityRoleRules = new TreeMap();

    public static SecurityRule getSecurityGroupRule(int attributeIndex) {
        return (SecurityRule) (securityGroupRules.containsKey(new Integer(attributeIndex)) ?
                securityGroupRules.get(new Integer(attributeIndex)) :
                new SecurityRule(attributeIndex));
    }

     public static SecurityRule getSecurityRoleRule(int attributeIndex) {
        return (SecurityRule) (securityRoleRules.containsKey(new Integer(attributeIndex)) ?
                securityRoleRules.get(new Integer(attributeIndex)) :
                new SecurityRule(attributeIndex));
    }


    public static Object[] applyBusinessRules(Object[] args) {

        // Levels are read from args[1] to args[length-2]; args[0] and the last element are never
        // tested as levels.
        int nbOfLevel = args.length - 2;
        int clearanceLevelType = -1;

        // Only 7 levels select group rules and 26 select role rules. Any other count leaves no
        // rule, so every pass breaks and args comes back unchanged.
        if (nbOfLevel == 7) {
            clearanceLevelType = 0;
        }
        else if (nbOfLevel == 26) {
            clearanceLevelType = 1;
        }

        for (int level = 1 ; level <= nbOfLevel ; level++) {
            for (int bitNo = 0; bitNo < 32; bitNo++) {

                // Flat index across levels, e.g. level 2, bit 5 gives 32 + 5 = 37.
                int attributeIndex = (level - 1) * 32 + bitNo;
                int mask = 1 << bitNo;

                SecurityRule rule = null;
                if (clearanceLevelType == 0)
                    rule = getSecurityGroupRule(attributeIndex);
                else if (clearanceLevelType == 1)
                    rule = getSecurityRoleRule(attributeIndex);
                // The getters never return null, so this is reached only for an unrecognised level
                // count. It exits just the bit loop.
                if (rule == null) {
                    break;
                }

                // Bits set or cleared by earlier rules are seen here, so the result depends on
                // processing indexes in ascending order.
                boolean clearanceTrue = ((((Integer) args[level]).intValue() & mask) == mask);

                if (clearanceTrue) {
                    //  set all the attributes

                    Iterator iter = rule.getSetAttributeIndexes().iterator();

                    //  get the number of the level to modify
                    while (iter.hasNext()) {
                        //  get the number of the bit to modify
                        int  attributeIndexToModify = ((Integer) iter.next()).intValue();
                        // Inverse of the flat index, e.g. 37 gives level 2, bit 5.
                        int levelToModify = 1 + attributeIndexToModify / 32;
                        int bitNoToModify = attributeIndexToModify % 32;
                        int maskForBitNoToModify = 1 << bitNoToModify;

                        //  set this bit in args
                        int clearanceLevel = ((Integer) args[levelToModify]).intValue();
                        clearanceLevel |= maskForBitNoToModify;
                        // Writes into the caller's array; the returned array is that same object.
                        args[levelToModify] = new Integer(clearanceLevel);
                    }
                } else {
                    //  reset all the attributes

                    Iterator iter = rule.getResetAttributeIndexes().iterator();

                    //  get the number of the level to modify
                    while (iter.hasNext()) {
                        //  get the number of the bit to modify
                        int attributeIndexToModify = ((Integer) iter.next()).intValue();
                        int levelToModify = 1 + attributeIndexToModify / 32;
                        int bitNoToModify = attributeIndexToModify % 32;
                        int maskForBitNoToModify = 1 << bitNoToModify;

                        //  clear this bit in args
                        int clearanceLevel = ((Integer) args[levelToModify]).intValue();
                        clearanceLevel &= ~maskForBitNoToModify;
                        args[levelToModify] = new Integer(clearanceLevel);
                    }
                }
            }
        }
        return args;
    }
}
