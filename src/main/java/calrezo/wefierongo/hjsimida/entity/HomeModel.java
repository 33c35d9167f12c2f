/*
 * Plain row data for the home list: a title, a description and an image address.
 */
package calrezo.wefierongo.hjsimida.entity;

public class HomeModel {
    public String title;
    public String desString;
    public String img;
}
