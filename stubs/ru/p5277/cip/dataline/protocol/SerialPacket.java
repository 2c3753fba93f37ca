// Stand-in for the Dataline protocol library: a frame is two address bytes, the operation, the function, then the body, if any.
package ru.p5277.cip.dataline.protocol;

import c5277_interfaces.Packet;
import java.nio.ByteBuffer;
import java.util.Arrays;
import ru.p5277.cip.dataline.enums.EFunction;
import ru.p5277.cip.dataline.enums.EOperation;
import ru.p5277.cip.dataline.protocol.primitives.DLDateTime;
import ru.p5277.cip.dataline.protocol.primitives.DLFloat2b;
import ru.p5277.cip.dataline.protocol.primitives.DLString;

public class SerialPacket extends Packet
{
    private final int address;
    private final int subaddress;
    private final EOperation operation;
    private final EFunction function;
    private final Body body;

    public SerialPacket(int _address, int _subaddress, EOperation _operation, EFunction _function, Body _body)
    {
        super(null, null);
        address = _address;
        subaddress = _subaddress;
        operation = _operation;
        function = _function;
        body = _body;
    }
    public SerialPacket(Packet _packet)
    {
        super(_packet.getResult(), _packet.getData());
        ByteBuffer in = ByteBuffer.wrap(data);
        address = in.get() & 0xFF;
        subaddress = in.get() & 0xFF;
        operation = EOperation.values()[in.get()];
        function = EFunction.values()[in.get()];
        body = in.hasRemaining() ? readBody(function, in) : null;
    }
    private static Body readBody(EFunction _function, ByteBuffer _in)
    {
        switch (_function)
        {
            case GET_CONTAINER_INFO: return ContainerInfoBody.read(_in);
            case GET_INTERROGATOR_INFO: return InterrogatorInfoBody.read(_in);
            case SETPOINT: return DLFloat2b.read(_in);
            case DATETIME: return DLDateTime.read(_in);
            case TEMPERATURES_ARRAY: return TemperaturesArrayBody.read(_in);
            default: return DLString.read(_in);
        }
    }
    public void buildData()
    {
        ByteBuffer out = ByteBuffer.allocate(512);
        out.put((byte) address).put((byte) subaddress).put((byte) operation.ordinal()).put((byte) function.ordinal());
        if (null != body)
            body.write(out);
        data = Arrays.copyOf(out.array(), out.position());
    }
    public EOperation getOperation()
    {
        return operation;
    }
    public EFunction getFunction()
    {
        return function;
    }
    public Body getBody()
    {
        return body;
    }
}
