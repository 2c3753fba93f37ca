// Stand-in for the c5277 host API.
package c5277_interfaces.events;

public interface Event
{
}
