package toolbox.filter;

import java.util.PriorityQueue;

/**
 * Manager of filters. User can add multiple filters and use filter list to filter the target.
 * 
 */
public class FilterList<T> {

	/** Sorted by priority of filter */
	protected PriorityQueue<Filter<T>> filterQueue = new PriorityQueue<Filter<T>>(16, new Filter.FilterComparator());

	public FilterList() {
	}

	/**
	 * Shares the filter instances of the given list; only the queue is new.
	 */
	public FilterList(FilterList<T> list) {
		this.filterQueue.clear();
		for (Filter<T> filter : list.filterQueue) {
			this.filterQueue.add(filter);
		}
	}

	public void addFilter(Filter<T> filter) {
		filterQueue.add(filter);
	}

	/**
	 * The first ACCEPT or REJECT in priority order decides. An empty list, or one where every
	 * filter returns CONTINUE, accepts.
	 */
	public boolean filter(T target) {
		boolean res = true; // default accept
		// iterating a PriorityQueue is unordered, so poll a copy to visit filters by priority
		PriorityQueue<Filter<T>> queue = new PriorityQueue<Filter<T>>(filterQueue);
		Filter<T> filter;
		while ((filter = queue.poll()) != null) {
			int state = filter.filter(target);
			if (state == Filter.REJECT) {
				res = false;
				break;
			} else if (state == Filter.ACCEPT) {
				res = true;
				break;
			}
		}
		return res;
	}

	/**
	 * Returns the live queue, so changes to it change this list.
	 */
	public PriorityQueue<Filter<T>> getFilterList() {
		return filterQueue;
	}

}
