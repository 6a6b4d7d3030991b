package beldetia.marvin.util;

import java.io.InputStream;

/**
 * <p>Access to the environment the library runs in.</p>
 */

public
class Environment {

    /**
     * Opens a classpath resource through the given class.
     *
     * @param cl    The class whose loader finds the resource.
     * @param name  The resource name, absolute if it starts with '/'.
     * @return      the stream, or <code>null</code> if there is no such resource.
     */
    public static
    InputStream getResourceAsStream(Class cl, String name)
    {
        // A name without a leading '/' is looked up relative to the package of cl, not the
        // classpath root.
        return cl.getResourceAsStream(name);
    }
}
