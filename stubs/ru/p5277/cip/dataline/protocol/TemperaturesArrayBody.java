// Stand-in for the Dataline protocol library: six temperatures, return, supply, USDA 1 to 3 and cargo.
package ru.p5277.cip.dataline.protocol;

import java.nio.ByteBuffer;
import ru.p5277.cip.dataline.protocol.primitives.DLFloat2b;

public class TemperaturesArrayBody implements Body
{
    private final DLFloat2b[] values;

    public TemperaturesArrayBody(DLFloat2b... _values)
    {
        values = _values;
    }
    public static TemperaturesArrayBody read(ByteBuffer _in)
    {
        DLFloat2b[] values = new DLFloat2b[6];
        for (int i = 0; i < values.length; i++)
            values[i] = DLFloat2b.read(_in);
        return new TemperaturesArrayBody(values);
    }
    @Override
    public void write(ByteBuffer _out)
    {
        for (DLFloat2b value : values)
            value.write(_out);
    }
    public DLFloat2b getReturn()
    {
        return values[0];
    }
    public DLFloat2b getSupply()
    {
        return values[1];
    }
    public DLFloat2b getUsda1()
    {
        return values[2];
    }
    public DLFloat2b getUsda2()
    {
        return values[3];
    }
    public DLFloat2b getUsda3()
    {
        return values[4];
    }
    public DLFloat2b getCargo()
    {
        return values[5];
    }
}
