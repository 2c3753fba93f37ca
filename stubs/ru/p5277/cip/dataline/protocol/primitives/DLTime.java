// Stand-in for the Dataline protocol library: a time "hh:mm:ss" as hours, minutes and seconds, a byte each.
package ru.p5277.cip.dataline.protocol.primitives;

import java.nio.ByteBuffer;
import ru.p5277.cip.dataline.protocol.Body;

public class DLTime implements Body
{
    private final int hours;
    private final int minutes;
    private final int seconds;

    public DLTime(String _time)
    {
        String[] parts = _time.split(":");
        hours = Integer.parseInt(parts[0]);
        minutes = Integer.parseInt(parts[1]);
        seconds = Integer.parseInt(parts[2]);
    }
    public static DLTime read(ByteBuffer _in)
    {
        return new DLTime(_in.get() + ":" + _in.get() + ":" + _in.get());
    }
    @Override
    public void write(ByteBuffer _out)
    {
        _out.put((byte) hours).put((byte) minutes).put((byte) seconds);
    }
    public int getHours()
    {
        return hours;
    }
    public int getMinutes()
    {
        return minutes;
    }
    public Integer getSeconds()
    {
        return seconds;
    }
    @Override
    public String toString()
    {
        return String.format("%02d:%02d:%02d", hours, minutes, seconds);
    }
}
