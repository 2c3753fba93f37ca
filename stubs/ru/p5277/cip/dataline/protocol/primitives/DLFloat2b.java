// Stand-in for the Dataline protocol library: a float in two bytes, as signed hundredths.
package ru.p5277.cip.dataline.protocol.primitives;

import java.nio.ByteBuffer;
import ru.p5277.cip.dataline.protocol.Body;

public class DLFloat2b implements Body
{
    private final float value;

    public DLFloat2b(float _value)
    {
        value = _value;
    }
    public static DLFloat2b read(ByteBuffer _in)
    {
        return new DLFloat2b(_in.getShort() / 100f);
    }
    @Override
    public void write(ByteBuffer _out)
    {
        _out.putShort((short) Math.round(value * 100));
    }
    public float getValue()
    {
        return value;
    }
    @Override
    public String toString()
    {
        return Float.toString(value);
    }
}
