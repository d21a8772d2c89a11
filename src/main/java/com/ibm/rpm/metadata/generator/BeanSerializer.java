package com.ibm.rpm.metadata.generator;

import com.ibm.rpm.metadata.MetadataException;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.util.List;

/**
 * Reads the serialized form of the metadata beans (containers.dat, scopes.dat, enumerations.dat):
 * each stream holds one java.util.List of Container, Scope or Enumeration objects written with
 * Java serialization.
 */
public class BeanSerializer {

    /**
     * Reads the list of metadata beans held by the stream, and closes the stream.
     * 
     * @param inputStream the serialized list
     * @return the metadata beans
     * @throws MetadataException if the stream is missing or does not hold a list of beans
     */
    public static List deserialize(InputStream inputStream) throws MetadataException {
        if (inputStream == null) {
            throw new MetadataException("Missing serialized metadata resource");
        }
        // Closing the ObjectInputStream also closes the wrapped stream, so the finally closes
        // exactly one of them.
        ObjectInputStream in = null;
        try {
            in = new ObjectInputStream(inputStream);
            return (List) in.readObject();
        } catch (IOException e) {
            throw new MetadataException("Failed to read serialized metadata", e);
        } catch (ClassNotFoundException e) {
            throw new MetadataException("Failed to read serialized metadata", e);
        } catch (ClassCastException e) {
            // Only the outer object is checked: a non-list is rejected here, but the element types
            // inside the list are not checked.
            throw new MetadataException("Serialized metadata is not a list", e);
        } finally {
            try {
                if (in != null) {
                    in.close();
                } else {
                    // The ObjectInputStream constructor failed while reading the stream header, so
                    // the raw stream is closed directly.
                    inputStream.close();
                }
            } catch (IOException e) {
                // nothing left to read
            }
        }
    }
}
