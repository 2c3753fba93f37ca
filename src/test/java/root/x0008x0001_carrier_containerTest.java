/*
 * Runs the carrier container driver against an in-memory container that decodes each request frame
 * and answers it from its own public fields, so every assertion checks a value after a full encode
 * and decode round trip. Each test builds a fresh driver through driver(), which binds it to a
 * container. Reads must come before writes, because setConfiguration works on the records that
 * getConfiguration put in the shared map. Fault cases override communicate in anonymous
 * subclasses, which either give a fixed reply or pass requests on to the test's own container, so
 * that only chosen exchanges fail.
 */
package root;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import c5277_configuration.ConfigurationRecord;
import c5277_configuration.TextfieldCR;
import c5277_interfaces.Packet;
import c5277_interfaces.enums.ELang;
import c5277_interfaces.enums.EMeasureType;
import c5277_interfaces.enums.EProcResult;
import container.CarrierContainer;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import org.junit.Before;
import org.junit.Test;
import ru.p5277.cip.dataline.enums.EFunction;
import ru.p5277.cip.dataline.enums.EOperation;
import ru.p5277.cip.dataline.protocol.SerialPacket;

public class x0008x0001_carrier_containerTest
{
    /**
     * The far end for each test; the overriding containers below forward reads to this one, so
     * they see the values setUp gives it.
     */
    private final CarrierContainer container = new CarrierContainer();
    /**
     * Filled by getConfiguration, then edited and handed back to setConfiguration; JUnit 4 makes a
     * new test instance per test, so each test starts with it empty.
     */
    private final HashMap<Integer, ConfigurationRecord> records = new HashMap<>();

    /**
     * Each value is chosen to survive the container's frame encoding: the serial 3000123456 is
     * above Integer.MAX_VALUE and comes back only because the four-byte read masks it as unsigned,
     * and -20.25 goes out as -2025 hundredths and returns exact.
     */
    @Before
    public void setUp()
    {
        container.containerId = "MSKU7654321";
        container.serialNumber = 3000123456L;
        container.softwareRevision = 512;
        container.tripStartDate = "01.12.2026";
        container.tripStartTime = "06:30:00";
        container.interval = 900;
        container.firstRecord = "02.12.2026";
        container.records = 1536;
        container.clock = "17.12.2026 09:00:07";
        container.setpoint = -20f;
        container.returnAir = -19.5f;
        container.supply = -20.25f;
        container.usda1 = -18.1f;
        container.usda2 = -18.2f;
        container.usda3 = -18.3f;
        container.cargo = -18.75f;
    }
    /**
     * The log handler drops everything, and there is no storage, no start value and no parameters;
     * the result of init is not checked, so a failing init shows only in later assertions.
     */
    private x0008x0001_carrier_container driver(CarrierContainer _container)
    {
        x0008x0001_carrier_container driver = new x0008x0001_carrier_container((type, ex) -> { }, null, 0);
        driver.init(null, _container, new HashMap<>());
        return driver;
    }
    /**
     * Puts the channel in the top byte and the type id in the low 24 bits, as HostExample splits
     * it again; e.g. channel(2, DATETIME) is 2 << 24 | 4 = 33554436, since getId adds one to the
     * ordinal 3.
     */
    private static int channel(int _channel, EMeasureType _type)
    {
        return (_channel << 24) | _type.getId();
    }

    /**
     * Two passes, each with a new driver on the same container, must give the same sixteen
     * measures: three identity strings, two time stamps, period, date, record count, seven
     * temperatures and mode; ids with no channel are the bare type id, the same key as channel 0.
     */
    @Test
    public void inquireStoresEveryMeasure() throws Exception
    {
        // Parsed in the JVM's default time zone, so the expected epoch milliseconds follow that
        // zone.
        SimpleDateFormat format = new SimpleDateFormat("dd.MM.yyyy HH:mm:ss");
        for (int poll = 0; poll < 2; poll++)
        {
            HashMap<Integer, Object> measures = new HashMap<>();
            assertEquals(EProcResult.OK, driver(container).inquire(measures, new HashMap<>()));
            assertEquals("MSKU7654321", measures.get(EMeasureType.ID.getId()));
            assertEquals("3000123456", measures.get(EMeasureType.SERIAL_NUMBER.getId()));
            assertEquals("512", measures.get(EMeasureType.SOFTWARE_VERSION.getId()));
            assertEquals(format.parse("17.12.2026 09:00:07").getTime(), measures.get(channel(1, EMeasureType.DATETIME)));
            assertEquals(format.parse("01.12.2026 06:30:00").getTime(), measures.get(channel(2, EMeasureType.DATETIME)));
            // The container holds an interval of 900, and the test expects 15 here rather than the
            // raw value.
            assertEquals(15, measures.get(EMeasureType.PERIOD.getId()));
            assertEquals("02.12.2026", measures.get(EMeasureType.DATE.getId()));
            assertEquals(1536, measures.get(EMeasureType.RECORDS_QNT.getId()));
            // Channel 1 is the setpoint and channels 2 to 7 are the six array values in container
            // order; they are compared as boxed Float with no tolerance, so each must come back
            // bit for bit.
            float[] temperatures = {-20f, -19.5f, -20.25f, -18.1f, -18.2f, -18.3f, -18.75f};
            for (int i = 0; i < temperatures.length; i++)
                assertEquals(temperatures[i], measures.get(channel(i + 1, EMeasureType.TEMPERATURE)));
            assertEquals("xxxxxxx", measures.get(EMeasureType.MODE.getId()));
            assertEquals(16, measures.size());
        }
    }

    /**
     * Expected keys 1 to 3 are container id, clock and setpoint, with the setpoint in the form
     * Float.toString gives for -20f.
     */
    @Test
    public void getConfigurationGivesTheThreeRecords()
    {
        assertEquals(EProcResult.OK, driver(container).getConfiguration(records, false, ELang.EN));
        assertEquals(3, records.size());
        assertEquals("MSKU7654321", records.get(1).getValue());
        assertEquals("17.12.2026 09:00:07", records.get(2).getValue());
        assertEquals("-20.0", records.get(3).getValue());
    }

    /**
     * The container stores the clock from the decoded date and time, re-formatted with zero
     * padding, so only an already padded value compares equal.
     */
    @Test
    public void setConfigurationWritesTheUpdatedRecords()
    {
        x0008x0001_carrier_container driver = driver(container);
        driver.getConfiguration(records, false, ELang.EN);
        records.get(1).setValue("ABCU1234567");
        records.get(2).setValue("18.01.2027 10:15:30");
        records.get(3).setValue("-18.5");
        assertEquals(EProcResult.OK, driver.setConfiguration(records, false, ELang.EN));
        assertEquals("ABCU1234567", container.containerId);
        assertEquals("18.01.2027 10:15:30", container.clock);
        // -18.5 travels as -1850 hundredths, so a zero delta holds.
        assertEquals(-18.5f, container.setpoint, 0f);
    }

    @Test
    public void execIsUnsupported()
    {
        // A null command on channel 0 with no parameter bytes must be answered UNSUPPORTED.
        assertEquals(EProcResult.UNSUPPORTED, driver(container).exec(null, 0, new byte[0]));
    }

    @Test
    public void setConfigurationWritesNothingUnchanged()
    {
        x0008x0001_carrier_container driver = driver(container);
        driver.getConfiguration(records, false, ELang.EN);
        assertEquals(EProcResult.SENSELESS, driver.setConfiguration(records, false, ELang.EN));
        // setValue marks the record updated even for an equal value, yet SENSELESS is still
        // expected, so the driver has to compare values and not only the updated flag.
        records.get(1).setValue("MSKU7654321");
        assertEquals(EProcResult.SENSELESS, driver.setConfiguration(records, false, ELang.EN));
    }

    @Test
    public void setConfigurationFaults()
    {
        // Built by hand with the pattern ".*", so setValue accepts a date without its time part;
        // that value must end in FAULT.
        TextfieldCR clock = new TextfieldCR(2, "clock", "", ".*");
        clock.setValue("17.12.2026");
        records.put(2, clock);
        assertEquals(EProcResult.FAULT, driver(container).setConfiguration(records, false, ELang.EN));

        // Echoes each write back with PARTIAL, so the reply keeps the WRITE operation where the
        // normal container sends OK; reads go to the test's container.
        CarrierContainer echoingWrites = new CarrierContainer()
        {
            @Override
            public Packet communicate(Packet _packet, int _timeout, boolean _keepLock)
            {
                if (EOperation.WRITE == new SerialPacket(_packet).getOperation())
                    return new Packet(EProcResult.PARTIAL, _packet.getData());
                return container.communicate(_packet, _timeout, _keepLock);
            }
        };
        // Drops the hand-made clock record before the map is filled afresh.
        records.clear();
        x0008x0001_carrier_container driver = driver(echoingWrites);
        driver.getConfiguration(records, false, ELang.EN);
        records.get(3).setValue("-18.5");
        assertEquals(EProcResult.FAULT, driver.setConfiguration(records, false, ELang.EN));
        // The failed write must leave record 3 with its updated flag cleared, though setValue set
        // it just before.
        assertFalse(records.get(3).isUpdated());
    }

    @Test
    public void badRepliesEndTheJob()
    {
        // A PARTIAL reply with null data must give INVALID_DATA, while a FAULT reply gives FAULT
        // from both getConfiguration and inquire.
        CarrierContainer noData = answering(new Packet(EProcResult.PARTIAL, null));
        assertEquals(EProcResult.INVALID_DATA, driver(noData).inquire(new HashMap<>(), new HashMap<>()));
        CarrierContainer faulty = answering(new Packet(EProcResult.FAULT, null));
        assertEquals(EProcResult.FAULT, driver(faulty).getConfiguration(records, false, ELang.EN));
        assertEquals(EProcResult.FAULT, driver(faulty).inquire(new HashMap<>(), new HashMap<>()));
        // Answers only the container info request properly and faults on the rest, so inquire must
        // give FAULT even when that request succeeds.
        CarrierContainer failsLater = new CarrierContainer()
        {
            @Override
            public Packet communicate(Packet _packet, int _timeout, boolean _keepLock)
            {
                if (EFunction.GET_CONTAINER_INFO == new SerialPacket(_packet).getFunction())
                    return container.communicate(_packet, _timeout, _keepLock);
                return new Packet(EProcResult.FAULT, null);
            }
        };
        assertEquals(EProcResult.FAULT, driver(failsLater).inquire(new HashMap<>(), new HashMap<>()));
    }
    /**
     * Gives the same reply to every request without reading it, so the returned container's own
     * fields are never used.
     */
    private static CarrierContainer answering(Packet _reply)
    {
        return new CarrierContainer()
        {
            @Override
            public Packet communicate(Packet _packet, int _timeout, boolean _keepLock)
            {
                return _reply;
            }
        };
    }
}
