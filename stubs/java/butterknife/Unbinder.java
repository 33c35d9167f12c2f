// Stand-in for ButterKnife's Unbinder: the marker the _ViewBinding classes implement.
package butterknife;

/**
 * Unlike ButterKnife's Unbinder, this declares no unbind().
 */
public interface Unbinder {
}
