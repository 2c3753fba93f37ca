// Stand-in for the c5277 host API.
package c5277_interfaces.enums;

public enum EMeasureType
{
    ID, SERIAL_NUMBER, SOFTWARE_VERSION, DATETIME, PERIOD, DATE, RECORDS_QNT, TEMPERATURE, MODE;

    public int getId()
    {
        return ordinal() + 1;
    }
}
