// Stand-in for the c5277 host API.
package c5277_interfaces.enums;

public enum EProcResult
{
    OK, PARTIAL, INVALID_DATA, FAULT, UNSUPPORTED, SENSELESS
}
