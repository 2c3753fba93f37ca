// Stand-in for the Dataline protocol library.
package ru.p5277.cip.dataline.protocol;

import java.nio.ByteBuffer;

public interface Body
{
    void write(ByteBuffer _out);
}
