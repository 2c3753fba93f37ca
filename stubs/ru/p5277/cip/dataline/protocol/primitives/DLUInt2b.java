// Stand-in for the Dataline protocol library: an unsigned number in two bytes.
package ru.p5277.cip.dataline.protocol.primitives;

import java.nio.ByteBuffer;
import ru.p5277.cip.dataline.protocol.Body;

public class DLUInt2b implements Body
{
    private final int value;

    public DLUInt2b(int _value)
    {
        value = _value;
    }
    public static DLUInt2b read(ByteBuffer _in)
    {
        return new DLUInt2b(_in.getShort() & 0xFFFF);
    }
    @Override
    public void write(ByteBuffer _out)
    {
        _out.putShort((short) value);
    }
    public int getValue()
    {
        return value;
    }
}
