// Stand-in for the Dataline protocol library.
package ru.p5277.cip.dataline.protocol;

import java.nio.ByteBuffer;
import ru.p5277.cip.dataline.protocol.primitives.DLDate;
import ru.p5277.cip.dataline.protocol.primitives.DLTime;
import ru.p5277.cip.dataline.protocol.primitives.DLUInt2b;

public class InterrogatorInfoBody implements Body
{
    private final DLDate tripStartDate;
    private final DLTime tripStartTime;
    private final DLUInt2b interval;
    private final DLDate firstRecord;
    private final DLUInt2b records;

    public InterrogatorInfoBody(DLDate _tripStartDate, DLTime _tripStartTime, DLUInt2b _interval, DLDate _firstRecord, DLUInt2b _records)
    {
        tripStartDate = _tripStartDate;
        tripStartTime = _tripStartTime;
        interval = _interval;
        firstRecord = _firstRecord;
        records = _records;
    }
    public static InterrogatorInfoBody read(ByteBuffer _in)
    {
        return new InterrogatorInfoBody(DLDate.read(_in), DLTime.read(_in), DLUInt2b.read(_in), DLDate.read(_in), DLUInt2b.read(_in));
    }
    @Override
    public void write(ByteBuffer _out)
    {
        tripStartDate.write(_out);
        tripStartTime.write(_out);
        interval.write(_out);
        firstRecord.write(_out);
        records.write(_out);
    }
    public DLDate getTripStartDate()
    {
        return tripStartDate;
    }
    public DLTime getTripStartTime()
    {
        return tripStartTime;
    }
    public DLUInt2b getInterval()
    {
        return interval;
    }
    public DLDate getFirstRecord()
    {
        return firstRecord;
    }
    public DLUInt2b getRecords()
    {
        return records;
    }
}
