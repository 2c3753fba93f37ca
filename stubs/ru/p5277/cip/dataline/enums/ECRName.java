// Stand-in for the Dataline protocol library.
package ru.p5277.cip.dataline.enums;

import c5277_interfaces.enums.ELang;

public enum ECRName
{
    CONTAINER_ID("Container ID"), DATACORDER_DATETIME("Datacorder clock"), SETPOINT("Setpoint");

    private final String text;

    ECRName(String _text)
    {
        text = _text;
    }
    public String getText(ELang _lang)
    {
        return text;
    }
}
