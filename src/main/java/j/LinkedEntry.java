package j;

/** Entry of a singly linked list chained through next. */
public class LinkedEntry {
	public LinkedEntry next;
}
