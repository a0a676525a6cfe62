/*
 * One client step from a product response, ordered by its seq value so ProductParser can sort the
 * list.
 */
package app.product;

public final class ClientAction implements Comparable {

	private Integer sequence;
	private String type;
	private String target;
	private String content;
	
	public final int compareTo(Object obj) {
		ClientAction action = (ClientAction) obj;
		 // Reference equality catches two nulls or the same cached Integer; otherwise both must be
		 // non-null or unboxing throws NullPointerException. Example: 3 vs 5 gives -1.
		 return ((this.sequence == action.sequence || this.sequence.equals(action.sequence)) ? 0:(this.sequence > action.sequence) ? 1 : -1);
	}
	
	public final void setSequence(Integer sequence) {
		this.sequence = sequence;
	}

	public final String getType() {
		return type;
	}

	public final void setType(String type) {
		this.type = type;
	}

	public final String getTarget() {
		return target;
	}

	public final void setTarget(String target) {
		this.target = target;
	}

	public final String getContent() {
		return content;
	}

	public final void setContent(String content) {
		this.content = content;
	}
}
