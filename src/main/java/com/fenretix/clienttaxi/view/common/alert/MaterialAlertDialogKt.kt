package com.fenretix.clienttaxi.view.common.alert
