// Stand-in for the maker's core library (com.brinemex.core), which is not in this repository.
package com.brinemex.core.dom;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class Paragraph extends DocItem implements Iterable<IDocItem> {

	private final List<IDocItem> items = new ArrayList<IDocItem>();

	public void addAll(List<IDocItem> newItems) { items.addAll(newItems); }

	public Iterator<IDocItem> iterator() { return items.iterator(); }
}
