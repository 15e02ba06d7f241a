/*
 * One place offered in the location picker: its place id, title and description as listed, and
 * its coordinates (-1 while only a search prediction, before the place details are fetched).
 * address is the text sent with a location message: the description, or the title when there is
 * no description.
 */
package model;

public class LocationItem {
    public String placeId;
    public String title;
    public String desc;
    public double latitude;
    public double longitude;
    public String address;

    public LocationItem(String placeId, String title, String desc, double latitude, double longitude) {
        this.placeId = placeId;
        this.title = title;
        this.desc = desc;
        this.latitude = latitude;
        this.longitude = longitude;
        this.address = desc == null || desc.isEmpty() ? title : desc;
    }
}
