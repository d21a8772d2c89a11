package com.ibm.rpm.forms.server.controllers;

/**
 * Login controller
 * 
 *
 */
public class LoginContoller extends AbstractController 
{

}
