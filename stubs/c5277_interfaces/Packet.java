// Stand-in for the c5277 host API.
package c5277_interfaces;

import c5277_interfaces.enums.EProcResult;

public class Packet
{
    protected EProcResult result;
    protected byte[] data;

    public Packet(EProcResult _result, byte[] _data)
    {
        result = _result;
        data = _data;
    }
    public EProcResult getResult()
    {
        return result;
    }
    public byte[] getData()
    {
        return data;
    }
}
