/*
 * A screen that holds child screens in order. It updates them after its own onUpdate and draws
 * them after its own content, at its translated origin. addChild, removeChild and clearChildren
 * keep the parent links in step with the list and call onAttach and onDetach.
 */
package unnamed;

import java.util.Vector;

public class UiContainer extends Screen{

	public UiContainer(){
		children = new Vector();
	}

	protected void onUpdate(){}

	protected final void updateChildren(){
		if(children.isEmpty()) return;
		// Iterating a copy means a child's update can add or remove children without disturbing
		// this loop.
		Screen buffer[] = new Screen[children.size()];
		children.copyInto(buffer);
		for(int i = 0; i < buffer.length; i++) buffer[i].update();
	}

	public final void render(Graphics2 g){
		if(isVisible()){
			int offsetx = getX();
			int offsety = getY();
			// Because of this translate, children draw relative to the container's origin.
			g.translate(offsetx, offsety);
			drawContent(g);
			renderChildren(g);
			g.translate(-offsetx, -offsety);
		}
	}

	protected final void renderChildren(Graphics2 g){
		if(children.isEmpty()) return;
		Screen buffer[] = new Screen[children.size()];
		children.copyInto(buffer);
		for(int i = 0; i < buffer.length; i++) buffer[i].render(g);
	}

	public void update(){
		onUpdate();
		updateChildren();
	}

	public final Screen addChild(Screen child){
		UiContainer container = this;
		if(child instanceof UiContainer){
			// Rejects a child that is this container or any of its ancestors, since adding it
			// would make a cycle. Every parent in the chain is cast to UiContainer.
			for(; container != null; container = (UiContainer)container.getParent()){
				if(container == child)
					throw new IllegalArgumentException("adding container's parent to itself");
			}
		}
		if(child instanceof Window){
			throw new IllegalArgumentException("adding a window to a container");
		}else{
			// A child that already has a parent is first removed from it, so each screen sits in
			// only one list.
			if(child.getParent() != null)
				((UiContainer)child.getParent()).removeChild(child);
			children.addElement(child);
			child.setParent(this);
			child.onAttach();
			return child;
		}
	}

	public final boolean removeChild(Screen child){
		// Only a child whose parent is this container and that is found in the list gets detached.
		// Otherwise nothing changes and false is returned.
		if(child.getParent() == this && children.removeElement(child)){
			child.onDetach();
			child.setParent(null);
			return true;
		}else{
			return false;
		}
	}

	public final void clearChildren(){
		Screen buffer[] = new Screen[children.size()];
		children.copyInto(buffer);
		// Detaches the children from last to first, then empties the list.
		for(int i = buffer.length; --i >= 0;){
			buffer[i].onDetach();
			buffer[i].setParent(null);
		}
		children.removeAllElements();
	}

	public final Screen getLastChild(){
		// Vector.lastElement throws NoSuchElementException when there are no children.
		return (Screen)children.lastElement();
	}

	public final Screen getChild(int index){
		return (Screen)children.elementAt(index);
	}

	public final int getChildCount(){
		return children.size();
	}

	public final boolean hasNoChildren(){
		return children.isEmpty();
	}

	private Vector children;
}
