// Stand-in for the c5277 host API.
package c5277_configuration;

public abstract class ConfigurationRecord
{
    private final String name;
    private String value;
    private boolean updated;

    protected ConfigurationRecord(String _name, String _value)
    {
        name = _name;
        value = _value;
    }
    public String getName()
    {
        return name;
    }
    public String getValue()
    {
        return value;
    }
    public boolean setValue(String _value)
    {
        value = _value;
        updated = true;
        return true;
    }
    public boolean isReadonly()
    {
        return false;
    }
    public boolean isUpdated()
    {
        return updated;
    }
    public void setUpdated(boolean _updated)
    {
        updated = _updated;
    }
}
