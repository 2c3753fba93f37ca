// Stand-in for the c5277 host API.
package c5277_interfaces;

import c5277_interfaces.enums.ELogType;

public interface LogHandler
{
    void log(ELogType _type, Exception _ex);
}
