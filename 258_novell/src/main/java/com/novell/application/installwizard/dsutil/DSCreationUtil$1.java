package com.novell.application.installwizard.dsutil;

/* synthetic class */ class DSCreationUtil$1 {}
