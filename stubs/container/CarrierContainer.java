// Stand-in for a carrier container on the far end of the interface: it answers Dataline frames from its own state.
package container;

import c5277_interfaces.Packet;
import c5277_interfaces.enums.EProcResult;
import c5277_interfaces.interfaces.Interface;
import ru.p5277.cip.dataline.enums.EOperation;
import ru.p5277.cip.dataline.protocol.Body;
import ru.p5277.cip.dataline.protocol.ContainerInfoBody;
import ru.p5277.cip.dataline.protocol.InterrogatorInfoBody;
import ru.p5277.cip.dataline.protocol.SerialPacket;
import ru.p5277.cip.dataline.protocol.TemperaturesArrayBody;
import ru.p5277.cip.dataline.protocol.primitives.DLDate;
import ru.p5277.cip.dataline.protocol.primitives.DLDateTime;
import ru.p5277.cip.dataline.protocol.primitives.DLFloat2b;
import ru.p5277.cip.dataline.protocol.primitives.DLString;
import ru.p5277.cip.dataline.protocol.primitives.DLTime;
import ru.p5277.cip.dataline.protocol.primitives.DLUInt2b;
import ru.p5277.cip.dataline.protocol.primitives.DLUInt4b;

public class CarrierContainer implements Interface
{
    public String containerId;
    public long serialNumber;
    public int softwareRevision;
    public String tripStartDate;
    public String tripStartTime;
    public int interval;
    public String firstRecord;
    public int records;
    public String clock;
    public float setpoint;
    public float returnAir, supply, usda1, usda2, usda3, cargo;

    @Override
    public Packet communicate(Packet _packet, int _timeout, boolean _keepLock)
    {
        SerialPacket request = new SerialPacket(_packet);
        Body body = request.getBody();
        if (EOperation.WRITE == request.getOperation())
        {
            switch (request.getFunction())
            {
                case CONTAINER_ID: containerId = ((DLString) body).getValue(); break;
                case DATETIME: clock = body.toString(); break;
                case SETPOINT: setpoint = ((DLFloat2b) body).getValue(); break;
            }
            body = null;
        } else {
            switch (request.getFunction())
            {
                case GET_CONTAINER_INFO: body = new ContainerInfoBody(new DLString(containerId), new DLUInt4b(serialNumber), new DLUInt2b(softwareRevision)); break;
                case GET_INTERROGATOR_INFO: body = new InterrogatorInfoBody(new DLDate(tripStartDate), new DLTime(tripStartTime), new DLUInt2b(interval), new DLDate(firstRecord), new DLUInt2b(records)); break;
                case SETPOINT: body = new DLFloat2b(setpoint); break;
                case DATETIME: body = new DLDateTime(new DLDate(clock.split(" ")[0]), new DLTime(clock.split(" ")[1])); break;
                case TEMPERATURES_ARRAY: body = new TemperaturesArrayBody(new DLFloat2b(returnAir), new DLFloat2b(supply), new DLFloat2b(usda1), new DLFloat2b(usda2), new DLFloat2b(usda3), new DLFloat2b(cargo)); break;
                default: body = new DLString(containerId);
            }
        }
        SerialPacket reply = new SerialPacket(0x30, 0xEF, EOperation.OK, request.getFunction(), body);
        reply.buildData();
        return new Packet(EProcResult.PARTIAL, reply.getData());
    }
    @Override
    public void unlock()
    {
        // The stand-in holds no lock.
    }
}
