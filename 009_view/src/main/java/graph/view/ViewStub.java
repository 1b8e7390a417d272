/*
 * Declares ViewStub, a package-private class with no members.
 */
package graph.view;

class ViewStub
{
}
