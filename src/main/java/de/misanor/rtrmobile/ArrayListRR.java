package de.misanor.rtrmobile;

import java.util.ArrayList;

// extends arraylist to make the range-remover available from outside
public class ArrayListRR<E> extends ArrayList<E> {
	private static final long serialVersionUID = 5283020001145199903L;
	
	public ArrayListRR(int size) {
		super(size);
	}
	
	/**
	 * Widens the protected ArrayList.removeRange to public; removes fromIndex inclusive up to
	 * toIndex exclusive.
	 */
	public void removeRange(int fromIndex, int toIndex) {
	    super.removeRange(fromIndex, toIndex);
	}
}
