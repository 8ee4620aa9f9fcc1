package com.sydevan.me.data.api

/** The home screen images' API. */
interface HomeImageApiClient
