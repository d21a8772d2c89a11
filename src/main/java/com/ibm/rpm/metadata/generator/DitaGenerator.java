package com.ibm.rpm.metadata.generator;

import com.ibm.rpm.metadata.model.Container;

/**
 * Prepares the metadata documentation for DITA topics, whose paragraphs the topic itself supplies.
 */
public class DitaGenerator {

    /**
     * Removes the &lt;p&gt; and &lt;/p&gt; tags, in any case, from the documentation of the
     * container; the whitespace outside the documentation text is trimmed first, the text between
     * the tags is kept as it is.
     * 
     * @param container the container whose documentation is changed
     */
    public void removePtagsfromDocumentation(Container container) {
        String documentation = container.getDocumentation();
        if (documentation != null) {
            // For "  <P>Text</p>  " the result is "Text". Trimming happens first, so any spaces
            // between a tag and the text remain.
            container.setDocumentation(documentation.trim().replaceAll("(?i)</?p>", ""));
        }
    }
}
