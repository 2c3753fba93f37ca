// Stand-in for the Dataline protocol library: a date then a time.
package ru.p5277.cip.dataline.protocol.primitives;

import java.nio.ByteBuffer;
import ru.p5277.cip.dataline.protocol.Body;

public class DLDateTime implements Body
{
    private final DLDate date;
    private final DLTime time;

    public DLDateTime(DLDate _date, DLTime _time)
    {
        date = _date;
        time = _time;
    }
    public static DLDateTime read(ByteBuffer _in)
    {
        return new DLDateTime(DLDate.read(_in), DLTime.read(_in));
    }
    @Override
    public void write(ByteBuffer _out)
    {
        date.write(_out);
        time.write(_out);
    }
    public DLDate getDate()
    {
        return date;
    }
    public DLTime getTime()
    {
        return time;
    }
    @Override
    public String toString()
    {
        return date + " " + time;
    }
}
