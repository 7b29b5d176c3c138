/*
 * Represents a leaf entry of a ListItem tree that carries a node type, an integer id and a name.
 * Equality and hashing use all three fields, so two notes match only when type, id and name all
 * agree.
 */
package app.notebook.adapter;

import java.util.List;

import app.notebook.node.ListItem;
import kotlin.jvm.internal.Intrinsics;

public final class AdapterNote extends ListItem {
    private final int nodeType;
    private final int id;
    private final String name;

    @Override
    public int getNodeType() {
        return nodeType;
    }

    @Override
    public List<ListItem> getChildren() {
        // Notes never hold children, so callers get null here rather than an empty list.
        return null;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other)
            return true;
        if (!(other instanceof AdapterNote))
            return false;
        AdapterNote note = (AdapterNote) other;
        if (this.getNodeType() != note.getNodeType())
            return false;
        if (this.id != note.id)
            return false;
        if (!Intrinsics.areEqual(this.name, note.name))
            return false;
        return true;
    }

    public final String getName() {
        return this.name;
    }

    @Override
    public String toString() {
        return "AdapterNote(nodeType=" + this.getNodeType() + ", id=" + this.id + ", name=" + this.name + ')';
    }

    @Override
    public int hashCode() {
        // Example: nodeType 1 and id 2 give 1*31+2 = 33, and the result is then 33*31 plus the
        // name's hash.
        int result = this.getNodeType() * 31 + this.id;
        return result * 31 + this.name.hashCode();
    }

    public AdapterNote(int nodeType, int id, String name) {
        super();
        this.nodeType = nodeType;
        this.id = id;
        this.name = name;
    }
}
