// Stand-in for the c5277 host program's part: it drives the driver against the container stand-in.
package example;

import c5277_configuration.ConfigurationRecord;
import c5277_interfaces.enums.ELang;
import c5277_interfaces.enums.EMeasureType;
import container.CarrierContainer;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import root.x0008x0001_carrier_container;

public class HostExample
{
    public static void main(String[] args)
    {
        CarrierContainer container = new CarrierContainer();
        container.containerId = "MSKU7654321";
        container.serialNumber = 3000123456L;
        container.softwareRevision = 512;
        container.tripStartDate = "01.12.2026";
        container.tripStartTime = "06:30:00";
        container.interval = 900;
        container.firstRecord = "01.12.2026";
        container.records = 1536;
        container.clock = "17.12.2026 09:00:00";
        container.setpoint = -20f;
        container.returnAir = -19.5f;
        container.supply = -20.25f;
        container.usda1 = -18.1f;
        container.usda2 = -18.2f;
        container.usda3 = -18.3f;
        container.cargo = -18.75f;

        x0008x0001_carrier_container driver = new x0008x0001_carrier_container((type, ex) -> System.out.println(type + ": " + ex), null, System.currentTimeMillis());
        driver.init(null, container, new HashMap<>());
        HashMap<Integer, Object> measures = new HashMap<>();
        System.out.println("inquire: " + driver.inquire(measures, new HashMap<>()));
        measures.forEach((id, value) -> System.out.println("  " + Arrays.stream(EMeasureType.values()).filter(type -> type.getId() == (id & 0xFFFFFF)).findFirst().get() + " channel " + (id >>> 24) + ": " + (value instanceof Long ? new Date((Long) value) : value)));

        HashMap<Integer, ConfigurationRecord> records = new HashMap<>();
        System.out.println("getConfiguration: " + driver.getConfiguration(records, false, ELang.EN));
        print(records);
        for (int i = 0; i < args.length && i < 3; i++)
            if (!records.get(i + 1).setValue(args[i]))
                System.out.println("refused for record " + (i + 1) + ": " + args[i]);
        System.out.println("setConfiguration: " + driver.setConfiguration(records, false, ELang.EN));
        records.clear();
        System.out.println("getConfiguration: " + driver.getConfiguration(records, false, ELang.EN));
        print(records);
    }
    private static void print(HashMap<Integer, ConfigurationRecord> _records)
    {
        _records.values().forEach(record -> System.out.println("  " + record.getName() + " = " + record.getValue()));
    }
}
