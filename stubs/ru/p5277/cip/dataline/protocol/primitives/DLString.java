// Stand-in for the Dataline protocol library: a string, its length in one byte, then its ASCII bytes.
package ru.p5277.cip.dataline.protocol.primitives;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import ru.p5277.cip.dataline.protocol.Body;

public class DLString implements Body
{
    private final String value;

    public DLString(String _value)
    {
        value = _value;
    }
    public static DLString read(ByteBuffer _in)
    {
        byte[] bytes = new byte[_in.get() & 0xFF];
        _in.get(bytes);
        return new DLString(new String(bytes, StandardCharsets.US_ASCII));
    }
    @Override
    public void write(ByteBuffer _out)
    {
        byte[] bytes = value.getBytes(StandardCharsets.US_ASCII);
        _out.put((byte) bytes.length).put(bytes);
    }
    public String getValue()
    {
        return value;
    }
}
