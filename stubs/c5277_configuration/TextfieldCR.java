// Stand-in for the c5277 host API.
package c5277_configuration;

public class TextfieldCR extends ConfigurationRecord
{
    private final String pattern;

    public TextfieldCR(int _id, String _name, String _value, String _pattern)
    {
        super(_name, _value);
        pattern = _pattern;
    }
    @Override
    public boolean setValue(String _value)
    {
        return _value.matches(pattern) && super.setValue(_value);
    }
}
