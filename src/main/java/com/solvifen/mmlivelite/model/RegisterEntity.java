/*
 * Public-field holder filled by ActivityRegister from the form, device id and push id, then passed
 * whole to the service call and the database.
 */
package com.solvifen.mmlivelite.model;

/**
 * The user's registration, as stored in the registration table and sent to the service.
 */
public class RegisterEntity {
    public String UserName;
    public String Country;
    public String MobileNumber;
    public String Email_Id;
    public String Device_Id;
    public String Reg_Id;
    public String ProductCode;
    public String City;
}
