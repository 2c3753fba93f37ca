// Stand-in for the Dataline protocol library.
package ru.p5277.cip.dataline.enums;

public enum EFunction
{
    GET_CONTAINER_INFO, GET_INTERROGATOR_INFO, SETPOINT, DATETIME, TEMPERATURES_ARRAY, CONTAINER_ID
}
