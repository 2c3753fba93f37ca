// Stand-in for the Dataline protocol library.
package ru.p5277.cip.dataline.enums;

public enum EOperation
{
    READ, WRITE, OK
}
