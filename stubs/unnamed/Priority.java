// Stand-in for the maker's log-report SDK (Logan, not served): the priority of the reports it sends.
package unnamed;

public enum Priority {
    LOW, NORMAL, HIGH
}
