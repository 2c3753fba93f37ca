/*
 * Drives one container device through `iface`: each read or write is a `SerialPacket` sent with
 * `iface.communicate`, and only a `PARTIAL` reply is taken as success. `init` stores the interface
 * and parameters, so it must run before the other methods, which all use `iface`. `inquire` chains
 * five reads and fills the measures map only once all five succeed. `getConfiguration` reads three
 * values and exposes them as text records under keys 1 to 3. `setConfiguration` uses the same
 * three keys and writes back only the records marked as updated.
 */
package root;

import c5277_configuration.ConfigurationRecord;
import c5277_configuration.TextfieldCR;

import c5277_interfaces.DeviceInfo;
import c5277_interfaces.DeviceStorage;
import c5277_interfaces.LogHandler;
import c5277_interfaces.Packet;
import c5277_interfaces.enums.ECommandType;
import c5277_interfaces.enums.ELang;
import c5277_interfaces.enums.ELogType;
import c5277_interfaces.enums.EMeasureType;
import c5277_interfaces.enums.EProcResult;
import c5277_interfaces.events.Event;
import c5277_interfaces.instances.DeviceInstance;
import c5277_interfaces.instances.Instance;
import c5277_interfaces.interfaces.Interface;

import java.util.Calendar;
import java.util.HashMap;

import ru.p5277.cip.dataline.enums.ECRName;
import ru.p5277.cip.dataline.enums.EFunction;
import ru.p5277.cip.dataline.enums.EOperation;
import ru.p5277.cip.dataline.protocol.ContainerInfoBody;
import ru.p5277.cip.dataline.protocol.InterrogatorInfoBody;
import ru.p5277.cip.dataline.protocol.SerialPacket;
import ru.p5277.cip.dataline.protocol.TemperaturesArrayBody;
import ru.p5277.cip.dataline.protocol.primitives.DLDate;
import ru.p5277.cip.dataline.protocol.primitives.DLDateTime;
import ru.p5277.cip.dataline.protocol.primitives.DLFloat2b;
import ru.p5277.cip.dataline.protocol.primitives.DLString;
import ru.p5277.cip.dataline.protocol.primitives.DLTime;

public class x0008x0001_carrier_container extends DeviceInstance
{
    /**
     * Passes the logger, storage and start value to `DeviceInstance` and sets the driver's version
     * string; the interface is not available until `init` runs.
     */
    public x0008x0001_carrier_container(LogHandler l_logger, DeviceStorage _device_storage, long l_timemaster_start_value)
    {
        super(l_logger, _device_storage, l_timemaster_start_value);
        version = "0.1.1";
    }
    /**
     * Keeps the interface and parameter map for later calls; the parent gateway is not used, and
     * the result is always `OK`.
     */
    @Override
    public EProcResult init(Instance l_parent_gateway, Interface l_iface, HashMap<Integer, String> l_params)
    {
        iface = l_iface;
        params = l_params;
        return EProcResult.OK;
    }    
    /**
     * Each request depends on the previous reply succeeding, so a failed step skips every later
     * request and every write to `l_measures`. The map is therefore left untouched unless all five
     * bodies were read. A null data block on the first reply gives `INVALID_DATA` instead of
     * `FAULT`. A wrong body type makes the cast throw, which the catch turns into `FAULT`.
     */
    @Override
    public EProcResult inquire(HashMap<Integer, Object> l_measures, HashMap<Integer, Event> l_events)
    {
        EProcResult result = EProcResult.FAULT;
        try {
            SerialPacket reqv_np = new SerialPacket(0x30, 0xEF, EOperation.READ, EFunction.GET_CONTAINER_INFO, null);
            reqv_np.buildData();
            Packet resp_packet = iface.communicate(reqv_np, -1, false);
            // Only PARTIAL counts as a good reply. Any other result at this or a later step ends
            // the chain with result still FAULT.
            if ((EProcResult.PARTIAL) == resp_packet.getResult()) // good response
            {
                if (null != resp_packet.getData())
                {
                    // The first reply is re-wrapped as a `SerialPacket` so its body can be read as
                    // container info; the later replies are parsed the same way, each cast to the
                    // body type its function returns.
                    ContainerInfoBody cib = (ContainerInfoBody) new SerialPacket(resp_packet).getBody();
                    reqv_np = new SerialPacket(0x30, 0xEF, EOperation.READ, EFunction.GET_INTERROGATOR_INFO, null);
                    reqv_np.buildData();
                    resp_packet = iface.communicate(reqv_np, -1, false);
                    if ((EProcResult.PARTIAL) == resp_packet.getResult()) // good response
                    {
                        InterrogatorInfoBody iib = (InterrogatorInfoBody) new SerialPacket(resp_packet).getBody();
                        reqv_np = new SerialPacket(0x30, 0xEF, EOperation.READ, EFunction.SETPOINT, null);
                        reqv_np.buildData();
                        resp_packet = iface.communicate(reqv_np, -1, false);
                        if ((EProcResult.PARTIAL) == resp_packet.getResult()) // good response
                        {
                            DLFloat2b setpoint = (DLFloat2b) new SerialPacket(resp_packet).getBody();
                            reqv_np = new SerialPacket(0x30, 0xEF, EOperation.READ, EFunction.DATETIME, null);
                            reqv_np.buildData();
                            resp_packet = iface.communicate(reqv_np, -1, false);
                            if ((EProcResult.PARTIAL) == resp_packet.getResult()) // good response
                            {
                                DLDateTime datetime = (DLDateTime) new SerialPacket(resp_packet).getBody();
                                reqv_np = new SerialPacket(0x30, 0xEF, EOperation.READ, EFunction.TEMPERATURES_ARRAY, null);
                                reqv_np.buildData();
                                resp_packet = iface.communicate(reqv_np, -1, false);
                                if ((EProcResult.PARTIAL) == resp_packet.getResult()) // good response
                                {
                                    TemperaturesArrayBody tab = (TemperaturesArrayBody) new SerialPacket(resp_packet).getBody();
                                    // getInstance starts from the current time, so MILLISECOND is
                                    // set to 0 on both calendars.
                                    Calendar containerCal = Calendar.getInstance();
                                    // The device gives a two-digit year and a month starting at 1,
                                    // while `Calendar` months start at 0. For example, year 24,
                                    // month 3, day 15 becomes 2024, `Calendar` month 2, day 15.
                                    containerCal.set(Calendar.YEAR, (2000 + datetime.getDate().getYear()));
                                    containerCal.set(Calendar.MONTH, datetime.getDate().getMonth() - 1);
                                    containerCal.set(Calendar.DAY_OF_MONTH, datetime.getDate().getDay());
                                    containerCal.set(Calendar.HOUR_OF_DAY, datetime.getTime().getHours());
                                    containerCal.set(Calendar.MINUTE, datetime.getTime().getMinutes());
                                    // The seconds value arrives as a boxed number, so it is
                                    // narrowed with `intValue` before being set.
                                    containerCal.set(Calendar.SECOND, datetime.getTime().getSeconds().intValue());
                                    containerCal.set(Calendar.MILLISECOND, 0);
                                    // Trip start has only hours and minutes, so seconds and
                                    // milliseconds are forced to 0. Otherwise the current time's
                                    // seconds would leak into the stamp.
                                    Calendar trip_start_cal = Calendar.getInstance();
                                    trip_start_cal.set(Calendar.YEAR, (2000 + iib.getTripStartDate().getYear()));
                                    trip_start_cal.set(Calendar.MONTH, iib.getTripStartDate().getMonth() - 1);
                                    trip_start_cal.set(Calendar.DAY_OF_MONTH, iib.getTripStartDate().getDay());
                                    trip_start_cal.set(Calendar.HOUR_OF_DAY, iib.getTripStartTime().getHours());
                                    trip_start_cal.set(Calendar.MINUTE, iib.getTripStartTime().getMinutes());
                                    trip_start_cal.set(Calendar.SECOND, 0);
                                    trip_start_cal.set(Calendar.MILLISECOND, 0);

                                    // Identity values are stored as strings for serial number and
                                    // software revision, while the container id goes in as
                                    // returned.
                                    l_measures.put(EMeasureType.ID.getId(), cib.getContainerId().getValue());
                                    l_measures.put(EMeasureType.SERIAL_NUMBER.getId(), Long.toString(cib.getSN().getValue()));
                                    l_measures.put(EMeasureType.SOFTWARE_VERSION.getId(), Integer.toString(cib.getSwRev().getValue()));
                                    // Several readings share one measure type, so a tag in the top
                                    // byte keeps their keys apart. For a `DATETIME` id k, the
                                    // container clock goes under 0x01000000|k and the trip start
                                    // under 0x02000000|k. This holds as long as k stays below that
                                    // byte.
                                    l_measures.put((0x01000000 | EMeasureType.DATETIME.getId()), containerCal.getTimeInMillis());
                                    l_measures.put((0x02000000 | EMeasureType.DATETIME.getId()), trip_start_cal.getTimeInMillis());
                                    // The interval is divided by 60 before storing, so a value of
                                    // 900 is stored as 15.
                                    l_measures.put(EMeasureType.PERIOD.getId(), iib.getInterval().getValue()/60);
                                    l_measures.put(EMeasureType.DATE.getId(), iib.getFirstRecord().toString());
                                    l_measures.put(EMeasureType.RECORDS_QNT.getId(), iib.getRecords().getValue());
                                    // Temperature keys 1 to 7 in the top byte carry, in order:
                                    // setpoint, return, supply, the three USDA probes, and cargo.
                                    l_measures.put((0x01000000 | EMeasureType.TEMPERATURE.getId()), setpoint.getValue());
                                    l_measures.put((0x02000000 | EMeasureType.TEMPERATURE.getId()), tab.getReturn().getValue());
                                    l_measures.put((0x03000000 | EMeasureType.TEMPERATURE.getId()), tab.getSupply().getValue());
                                    l_measures.put((0x04000000 | EMeasureType.TEMPERATURE.getId()), tab.getUsda1().getValue());
                                    l_measures.put((0x05000000 | EMeasureType.TEMPERATURE.getId()), tab.getUsda2().getValue());
                                    l_measures.put((0x06000000 | EMeasureType.TEMPERATURE.getId()), tab.getUsda3().getValue());
                                    l_measures.put((0x07000000 | EMeasureType.TEMPERATURE.getId()), tab.getCargo().getValue());
                                    // `MODE` is always filled with the same fixed string, whatever
                                    // the device reports.
                                    l_measures.put(EMeasureType.MODE.getId(), "xxxxxxx");
                                    
                                    result = EProcResult.OK;
                                }
                            }
                        }
                    }
                } else {
                    result = EProcResult.INVALID_DATA;
                }
            }     
        } catch (Exception ex) {
            iface.unlock();
            log(ELogType.ERR, ex);
            result = EProcResult.FAULT;
        }
        return result;
    }
    /**
     * No commands are handled; every command, channel and parameter gets `UNSUPPORTED`.
     */
    @Override
    public EProcResult exec(ECommandType _command, int _channelNum, byte[] _param)
    {
        return EProcResult.UNSUPPORTED;
    }
    /**
     * Reads container id, date-time and setpoint in that order, returning `FAULT` at the first
     * non-`PARTIAL` reply. In that case no record is added. Keys 1, 2 and 3 must match the switch
     * cases in `setConfiguration`.
     */
    @Override
    public EProcResult getConfiguration(HashMap<Integer, ConfigurationRecord> _records, boolean _uidAddressing, ELang _lang)
    {
        EProcResult result = EProcResult.FAULT;
        try {
            SerialPacket reqv_np = new SerialPacket(0x30, 0xEF, EOperation.READ, EFunction.CONTAINER_ID, null);
            reqv_np.buildData();
            Packet resp_packet = iface.communicate(reqv_np, -1, false);
            if ((EProcResult.PARTIAL) != resp_packet.getResult())
                return EProcResult.FAULT;
            DLString ci = (DLString) new SerialPacket(resp_packet).getBody();
            reqv_np = new SerialPacket(0x30, 0xEF, EOperation.READ, EFunction.DATETIME, null);
            reqv_np.buildData();
            resp_packet = iface.communicate(reqv_np, -1, false);
            if ((EProcResult.PARTIAL) != resp_packet.getResult())
                return EProcResult.FAULT;
            DLDateTime datetime = (DLDateTime) new SerialPacket(resp_packet).getBody();
            reqv_np = new SerialPacket(0x30, 0xEF, EOperation.READ, EFunction.SETPOINT, null);
            reqv_np.buildData();
            resp_packet = iface.communicate(reqv_np, -1, false);
            if ((EProcResult.PARTIAL) != resp_packet.getResult())
                return EProcResult.FAULT;
            DLFloat2b setpoint = (DLFloat2b) new SerialPacket(resp_packet).getBody();
            // Each record carries a pattern for its text. Container ids are 1 to 16 letters or
            // digits, for example "ABCU1234567".
            _records.put(1, new TextfieldCR(1, ECRName.CONTAINER_ID.getText(_lang), ci.getValue(), "^([a-zA-Z0-9]{1,16})$"));
            // The date-time pattern expects "dd.dd.dddd dd:dd:dd", for example "05.03.2024
            // 14:30:00". `setConfiguration` relies on the single space in this form to split the
            // value in two.
            _records.put(2, new TextfieldCR(2, ECRName.DATACORDER_DATETIME.getText(_lang), datetime.toString(), "^(\\d{2}\\.\\d{2}\\.\\d{4} \\d{2}:\\d{2}:\\d{2})$"));
            // The setpoint pattern allows an optional sign and an optional decimal part, such as
            // "-18.5", "+4" or "5".
            _records.put(3, new TextfieldCR(3, ECRName.SETPOINT.getText(_lang), setpoint.toString(), "^([+-]?(\\d*[\\.])?\\d+)$"));
            result = EProcResult.OK;
        } catch (Exception ex) {
            log(ELogType.ERR, ex);
            result = EProcResult.FAULT;
        }
        return result;
    }
    /**
     * Re-reads the current id, date-time and setpoint so that unchanged values can be skipped. A
     * read failure returns `FAULT` before any write is made.
     */
    @Override
    public EProcResult setConfiguration(HashMap<Integer, ConfigurationRecord> _records, boolean _uidAddressing, ELang _lang)
    {
        EProcResult result = EProcResult.FAULT;
        SerialPacket reqv_packet;
        ConfigurationRecord cr;
        try {
            SerialPacket reqv_np = new SerialPacket(0x30, 0xEF, EOperation.READ, EFunction.CONTAINER_ID, null);
            reqv_np.buildData();
            Packet resp_packet = iface.communicate(reqv_np, -1, false);
            if ((EProcResult.PARTIAL) != resp_packet.getResult())
                return EProcResult.FAULT;
            DLString ci = (DLString) new SerialPacket(resp_packet).getBody();
            reqv_np = new SerialPacket(0x30, 0xEF, EOperation.READ, EFunction.DATETIME, null);
            reqv_np.buildData();
            resp_packet = iface.communicate(reqv_np, -1, false);
            if ((EProcResult.PARTIAL) != resp_packet.getResult())
                return EProcResult.FAULT;
            DLDateTime datetime = (DLDateTime) new SerialPacket(resp_packet).getBody();
            reqv_np = new SerialPacket(0x30, 0xEF, EOperation.READ, EFunction.SETPOINT, null);
            reqv_np.buildData();
            resp_packet = iface.communicate(reqv_np, -1, false);
            if ((EProcResult.PARTIAL) != resp_packet.getResult())
                return EProcResult.FAULT;
            DLFloat2b setpoint = (DLFloat2b) new SerialPacket(resp_packet).getBody();
            // `SENSELESS` is what remains when no write is sent. It becomes `OK` after any
            // accepted write, and `FAULT` stops the loop at the first rejected one.
            result = EProcResult.SENSELESS;
            for (Integer index : _records.keySet())
            {
                cr = _records.get(index);
                if (cr.isReadonly())
                    continue;
                if (!cr.isUpdated())
                    continue;
                // The updated flag is cleared first and set again only when the device confirms
                // the write. A record left unconfirmed ends with the flag cleared.
                cr.setUpdated(false);
                reqv_packet = null;

                // Keys other than 1 to 3 leave `reqv_packet` null, so they are passed over without
                // a request.
                switch (index)
                {
                    case 1:
                    {
                        // The id is written only when it differs from the value just read; an
                        // equal value sends nothing and leaves the result unchanged.
                        if (!cr.getValue().equals(ci.getValue())) {
                            reqv_packet = new SerialPacket(0x30, 0xEF, EOperation.WRITE, EFunction.CONTAINER_ID, new DLString(cr.getValue()));
                        }
                        break;
                    }
                    case 2:
                    {
                        // Splitting "05.03.2024 14:30:00" on whitespace gives the date and time
                        // parts. A value with no whitespace has no second part, so indexing it
                        // throws, and the catch returns `FAULT`.
                        String[] parts = cr.getValue().split("\\s");
                        // The date-time is written whenever the record is updated, with no
                        // comparison against the value read earlier.
                        reqv_packet = new SerialPacket(0x30, 0xEF, EOperation.WRITE, EFunction.DATETIME, new DLDateTime(new DLDate(parts[0]),  new DLTime(parts[1])));
                        break;
                    }
                    case 3:
                    {
                        // The setpoint is compared as text with the device's `toString` form, so
                        // "5" and "5.0" count as different if the formats differ. `parseFloat`
                        // throws on a value that is not a number, which ends in `FAULT`.
                        if (!cr.getValue().equals(setpoint.toString())) {
                            reqv_packet = new SerialPacket(0x30, 0xEF, EOperation.WRITE, EFunction.SETPOINT, new DLFloat2b(Float.parseFloat(cr.getValue())));
                        }
                        break;
                    }
                }
                if (null != reqv_packet)
                {
                    reqv_packet.buildData();
                    resp_packet = iface.communicate(reqv_packet, -1, false);
                    // A write counts only if the reply is `PARTIAL` and its operation field reads
                    // `OK`. Any other reply marks the call as failed and skips the remaining
                    // records.
                    if ((EProcResult.PARTIAL == resp_packet.getResult()) && (EOperation.OK == new SerialPacket(resp_packet).getOperation()))
                    {
                        cr.setUpdated(true);
                        result = EProcResult.OK;
                    } else {
                        result = EProcResult.FAULT;
                        break;
                    }  
                }
            }
        } catch (Exception ex) {
            log(ELogType.ERR, ex);
            result = EProcResult.FAULT;
        }
        return result;
    }
    /**
     * Device info is not provided; every call throws `UnsupportedOperationException` instead of
     * returning a result.
     */
    @Override
    public EProcResult info(DeviceInfo _info, boolean _uidAddressing)
    { throw new UnsupportedOperationException("Not supported yet."); }
}
