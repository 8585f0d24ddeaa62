package app.visitor;

/**
 * What a BaseItem accepts; BaseItem calls none of its members (written from that caller).
 */
public interface ItemVisitor {
}
