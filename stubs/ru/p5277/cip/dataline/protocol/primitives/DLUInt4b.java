// Stand-in for the Dataline protocol library: an unsigned number in four bytes.
package ru.p5277.cip.dataline.protocol.primitives;

import java.nio.ByteBuffer;
import ru.p5277.cip.dataline.protocol.Body;

public class DLUInt4b implements Body
{
    private final long value;

    public DLUInt4b(long _value)
    {
        value = _value;
    }
    public static DLUInt4b read(ByteBuffer _in)
    {
        return new DLUInt4b(_in.getInt() & 0xFFFFFFFFL);
    }
    @Override
    public void write(ByteBuffer _out)
    {
        _out.putInt((int) value);
    }
    public long getValue()
    {
        return value;
    }
}
