// Stand-in for the Dataline protocol library.
package ru.p5277.cip.dataline.protocol;

import java.nio.ByteBuffer;
import ru.p5277.cip.dataline.protocol.primitives.DLString;
import ru.p5277.cip.dataline.protocol.primitives.DLUInt2b;
import ru.p5277.cip.dataline.protocol.primitives.DLUInt4b;

public class ContainerInfoBody implements Body
{
    private final DLString containerId;
    private final DLUInt4b sn;
    private final DLUInt2b swRev;

    public ContainerInfoBody(DLString _containerId, DLUInt4b _sn, DLUInt2b _swRev)
    {
        containerId = _containerId;
        sn = _sn;
        swRev = _swRev;
    }
    public static ContainerInfoBody read(ByteBuffer _in)
    {
        return new ContainerInfoBody(DLString.read(_in), DLUInt4b.read(_in), DLUInt2b.read(_in));
    }
    @Override
    public void write(ByteBuffer _out)
    {
        containerId.write(_out);
        sn.write(_out);
        swRev.write(_out);
    }
    public DLString getContainerId()
    {
        return containerId;
    }
    public DLUInt4b getSN()
    {
        return sn;
    }
    public DLUInt2b getSwRev()
    {
        return swRev;
    }
}
