package br.com.selbevo.simplescenegraph;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Opens named resources for reading.
 */
public class ResourceRetriever
{
    /**
     * Gives the resource of that name on the class path, else the file at that path; a
     * FileNotFoundException naming it when there is neither.
     */
    public static InputStream getResourceAsStream(String fileName) throws IOException
    {
        InputStream stream = ResourceRetriever.class.getClassLoader().getResourceAsStream(fileName);
        // A class path resource wins over a file of the same name; the caller closes whichever
        // stream comes back.
        return stream != null ? stream : new FileInputStream(fileName);
    }
}
