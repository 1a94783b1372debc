/*
 * Java serialization round trip: toByteArray writes one object graph to bytes, and fromByteArray
 * reads one back.
 */
package com.nornera.android.core.communication.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * Java serialization to and from bytes.
 */
public class BinaryUtils
{

    public static byte[] toByteArray(Object object) throws IOException
    {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // Closing the stream flushes its buffered data, so the bytes are taken only after the try
        // ends.
        try (ObjectOutputStream out = new ObjectOutputStream(bytes))
        {
            out.writeObject(object);
        }
        return bytes.toByteArray();
    }

    public static Object fromByteArray(byte[] data) throws IOException, ClassNotFoundException
    {
        // Classes absent here raise ClassNotFoundException.
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(data)))
        {
            return in.readObject();
        }
    }
}
