// Stand-in for the c5277 host API.
package c5277_interfaces.interfaces;

import c5277_interfaces.Packet;

public interface Interface
{
    Packet communicate(Packet _packet, int _timeout, boolean _keepLock);

    void unlock();
}
