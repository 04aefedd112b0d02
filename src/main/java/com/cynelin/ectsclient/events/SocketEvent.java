/*
 * Bundles a device ID, a date-time string and two device-data models into one mutable holder, with
 * a getter and setter for each. The constructor stores all four values as given and checks none of
 * them, so any may be null. Nothing here parses the date-time or links it to the models.
 */
package com.cynelin.ectsclient.events;

import com.cynelin.ectsclient.models.SocketDeviceDataDBModel;
import com.cynelin.ectsclient.models.SocketDeviceDataModel;

public class SocketEvent {
    /**
     * These fields are package-private, so code in the same package can read or overwrite them
     * directly without going through the setters.
     */
    String deviceID;
    String dateTime;
    SocketDeviceDataDBModel socketDeviceDataDBModel;
    SocketDeviceDataModel socketDeviceDataModel;

    public SocketEvent(String deviceID, String dateTime, SocketDeviceDataDBModel socketDeviceDataDBModel, SocketDeviceDataModel socketDeviceDataModel){
        this.deviceID = deviceID;
        this.dateTime = dateTime;
        this.socketDeviceDataDBModel = socketDeviceDataDBModel;
        this.socketDeviceDataModel = socketDeviceDataModel;
    }

    public String getDeviceID() {
        return deviceID;
    }

    public void setDeviceID(String deviceID) {
        this.deviceID = deviceID;
    }

    public SocketDeviceDataDBModel getSocketDeviceDataDBModel() {
        return socketDeviceDataDBModel;
    }

    public void setSocketDeviceDataDBModel(SocketDeviceDataDBModel socketDeviceDataDBModel) {
        this.socketDeviceDataDBModel = socketDeviceDataDBModel;
    }

    public SocketDeviceDataModel getSocketDeviceDataModel() {
        return socketDeviceDataModel;
    }

    public void setSocketDeviceDataModel(SocketDeviceDataModel socketDeviceDataModel) {
        this.socketDeviceDataModel = socketDeviceDataModel;
    }

    public String getDateTime() {
        return dateTime;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }
}
