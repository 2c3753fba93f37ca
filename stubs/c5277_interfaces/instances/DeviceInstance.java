// Stand-in for the c5277 host API.
package c5277_interfaces.instances;

import c5277_configuration.ConfigurationRecord;
import c5277_interfaces.DeviceInfo;
import c5277_interfaces.DeviceStorage;
import c5277_interfaces.LogHandler;
import c5277_interfaces.enums.ECommandType;
import c5277_interfaces.enums.ELang;
import c5277_interfaces.enums.ELogType;
import c5277_interfaces.enums.EProcResult;
import c5277_interfaces.events.Event;
import c5277_interfaces.interfaces.Interface;

import java.util.HashMap;

public abstract class DeviceInstance implements Instance
{
    protected String version;
    protected Interface iface;
    protected HashMap<Integer, String> params;
    private final LogHandler logger;

    public DeviceInstance(LogHandler _logger, DeviceStorage _device_storage, long _timemaster_start_value)
    {
        logger = _logger;
    }
    protected void log(ELogType _type, Exception _ex)
    {
        logger.log(_type, _ex);
    }
    public abstract EProcResult init(Instance _parent_gateway, Interface _iface, HashMap<Integer, String> _params);

    public abstract EProcResult inquire(HashMap<Integer, Object> _measures, HashMap<Integer, Event> _events);

    public abstract EProcResult exec(ECommandType _command, int _channelNum, byte[] _param);

    public abstract EProcResult getConfiguration(HashMap<Integer, ConfigurationRecord> _records, boolean _uidAddressing, ELang _lang);

    public abstract EProcResult setConfiguration(HashMap<Integer, ConfigurationRecord> _records, boolean _uidAddressing, ELang _lang);

    public abstract EProcResult info(DeviceInfo _info, boolean _uidAddressing);
}
