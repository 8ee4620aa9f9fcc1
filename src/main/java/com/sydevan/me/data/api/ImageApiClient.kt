package com.sydevan.me.data.api

/** The image server's API. */
interface ImageApiClient
