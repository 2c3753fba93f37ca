// Stand-in for the Dataline protocol library: a date "dd.mm.yyyy" as day, month and year from 2000, a byte each.
package ru.p5277.cip.dataline.protocol.primitives;

import java.nio.ByteBuffer;
import ru.p5277.cip.dataline.protocol.Body;

public class DLDate implements Body
{
    private final int day;
    private final int month;
    private final int year;

    public DLDate(String _date)
    {
        String[] parts = _date.split("\\.");
        day = Integer.parseInt(parts[0]);
        month = Integer.parseInt(parts[1]);
        year = Integer.parseInt(parts[2]) - 2000;
    }
    public static DLDate read(ByteBuffer _in)
    {
        return new DLDate(_in.get() + "." + _in.get() + "." + (2000 + _in.get()));
    }
    @Override
    public void write(ByteBuffer _out)
    {
        _out.put((byte) day).put((byte) month).put((byte) year);
    }
    public int getDay()
    {
        return day;
    }
    public int getMonth()
    {
        return month;
    }
    public int getYear()
    {
        return year;
    }
    @Override
    public String toString()
    {
        return String.format("%02d.%02d.%04d", day, month, 2000 + year);
    }
}
